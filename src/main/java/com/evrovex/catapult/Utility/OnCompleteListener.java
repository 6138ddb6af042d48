/*
 * Callback that receives the whole list of results when an operation finishes.
 */
package com.evrovex.catapult.Utility;

import java.util.List;

public interface OnCompleteListener<T> {
    void OnComplete(List<T> list);
}
