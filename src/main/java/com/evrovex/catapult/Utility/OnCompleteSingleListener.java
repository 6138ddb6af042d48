/*
 * Callback that receives one result item when an operation finishes.
 */
package com.evrovex.catapult.Utility;

public interface OnCompleteSingleListener<T> {
    void OnComplete(T item);
}
