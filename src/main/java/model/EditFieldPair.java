/*
 * Groups two EditText fields so they can be handled together; both references are set once in the
 * constructor and returned as given.
 */
package model;

import android.widget.EditText;

public class EditFieldPair {
    private EditText first = null;
    private EditText second = null;

    public EditFieldPair(EditText first, EditText second) {
        this.first = first;
        this.second = second;
    }

    public EditText getFirst() {
        return this.first;
    }

    public EditText getSecond() {
        return this.second;
    }
}
