package com.urbanairship.util;

/**
 * One operation of a retrying executor; run() answers {@link #FINISHED}, {@link #RETRY} or
 * {@link #CANCEL}.
 */
public interface p_2 {

    int FINISHED = 0;
    int RETRY = 1;
    int CANCEL = 2;

    int run();
}
