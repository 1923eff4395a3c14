package model;

/**
 * Bus event: the user picked the person this phone belongs to. It carries the person's id, the
 * text of the button pressed and the report time, which PersonActivity logs with the request.
 */
public class PersonAssociationRequest {
    private final String personId;
    private final String personLastName;
    private final String touchPointType;

    public PersonAssociationRequest(String personId, String personLastName, String touchPointType) {
        this.personId = personId;
        this.personLastName = personLastName;
        this.touchPointType = touchPointType;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPersonLastName() {
        return personLastName;
    }

    public String getTouchPointType() {
        return touchPointType;
    }
}
