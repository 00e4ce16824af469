/*
 * Three login outcome values, with Failed and Exception kept apart.
 */
package com.privibex.model;

public enum YIMEnum_LoginResult {
    Success,
    Failed,
    Exception;
}
