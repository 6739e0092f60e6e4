package analytics.event;

public final class ConnectTypeNames {
    /**
     * Get the name of a connection type
     *
     * @param connectType the connection type
     * @return its human-readable name
     */
    public static String typeName(int connectType) {
        // Only 1 and 2 are mapped. Any other value throws NullPointerException, so callers must
        // pass one of these.
        switch (connectType) {
            case 1:
                return "CONNECT";
            case 2:
                return "DATA";
            default:
                throw new NullPointerException();
        }
    }
}
