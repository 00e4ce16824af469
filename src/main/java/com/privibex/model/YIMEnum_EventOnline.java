/*
 * Status values an online-status event reports for one user.
 */
package com.privibex.model;

public enum YIMEnum_EventOnline {
    Online,
    Offline;
}
