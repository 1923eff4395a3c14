/*
 * Holds one contact entry: an email or phone value with its kind, an optional phone subtype and a
 * rank, plus a selection flag that the list adapter changes when the user toggles the row.
 */
package app.contacts;

public class Contact {

    private boolean selected;
    private final String value;
    private PhoneType phoneType;
    private Contact.ContactType type;
    private Integer rank;

    public boolean isSelected() {
        return selected;
    }

    public String getValue() {
        return value;
    }

    public Integer getRank() {
        return rank;
    }

    public enum PhoneType {

        NONE, MOBILE, LANDLINE
    }

    public enum ContactType {

        EMAIL, PHONE
    }

    public PhoneType getPhoneType() {
        return phoneType;
    }

    public ContactType getType() {
        return type;
    }

    /**
     * selected is a boxed Boolean that is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public Contact(Boolean selected, String value, ContactType type, Integer rank, PhoneType phoneType) {
        this.selected = selected;
        this.value = value;
        this.type = type;
        this.rank = rank;
        this.phoneType = phoneType;
    }

    /**
     * Returns the same flag as isSelected.
     */
    public boolean isChecked() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
