package com.zaltania.text.spi;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An {@link ExecutionMonitor} backed by {@code java.util.logging}: it is
 * active when its logger logs INFO messages.
 */
public class BasicExecutionMonitor implements ExecutionMonitor {
  private static final BasicExecutionMonitor INSTANCE = new BasicExecutionMonitor();

  private final Logger logger = Logger.getLogger(BasicExecutionMonitor.class.getName());

  private BasicExecutionMonitor() {
  }

  /**
   * Returns the one shared monitor.
   *
   * @return the monitor.
   */
  public static ExecutionMonitor get() {
    return INSTANCE;
  }

  @Override public boolean isActive() {
    // A logger without its own level takes its parent's, so this follows the logging configuration
    // unless a level is set on this logger.
    return logger.isLoggable(Level.INFO);
  }

  @Override public void info(final String message) {
    logger.info(message);
  }
}
