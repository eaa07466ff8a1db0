// Stand-in for the Logan file logger (com.dianping.logan, served by no registry): one queued job of the logger.
package com.dianping.logan;

import app.logging.SendTask;
import logging.LogEntry;

/** One job for the logger's worker: write a line ({@link #b}), upload a day's file ({@link #c}) or flush. */
public class b_2 {
    /** What the job does. */
    public enum a_2 {
        WRITE,
        SEND,
        FLUSH
    }

    public a_2 a = a_2.WRITE;
    public LogEntry b;
    public SendTask c;
}
