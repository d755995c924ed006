package com.zaltania.text.spi;

/**
 * Receives progress messages from long-running jobs.
 */
public interface ExecutionMonitor {

  /**
   * True if messages given to {@link #info(String)} are recorded.
   *
   * @return whether this monitor is active.
   */
  boolean isActive();

  /**
   * Records an informational message.
   *
   * @param message The message.
   */
  void info(String message);
}
