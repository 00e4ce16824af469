/*
 * Four constants; declaration order fixes their ordinals, from Plus at 0 to Nothing at 3.
 */
package com.privibex.model;

public enum _YIMEnum_ConversatypeUnRead {
    Plus,
    Minus,
    Zero,
    Nothing;
}
