package app.cli;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Options;

/** Parses command line arguments against the given options. */
public interface CommandLineParser {
  /**
   * Options and the result are Apache Commons CLI types. Implementations decide how
   * stopAtNonOption treats arguments that are not options.
   */
  CommandLine parse(Options options, String[] args, boolean stopAtNonOption);
}
