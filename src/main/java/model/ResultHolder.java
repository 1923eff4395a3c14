/*
 * Wraps one ContactAdapter, returning from getResult the reference given to the constructor.
 */
package model;

import app.contacts.ContactAdapter;

public class ResultHolder {
    private ContactAdapter result = null;
    public ResultHolder(ContactAdapter result) {
        this.result = result;
    }
    public ContactAdapter getResult() {
        return this.result;
    }
}
