// Stand-in for Carbon's AutoSizeTextMode (the Carbon library is not served).
package carbon.widget;

public enum AutoSizeTextMode {
    None,
    Uniform
}
