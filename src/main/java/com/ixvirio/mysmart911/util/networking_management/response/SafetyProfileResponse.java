package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gathers a whole safety profile from one JSON object: account name and image URL, a
 * profileStrength value, and separate ArrayLists of contacts, persons, pets, phones, preferred
 * providers, premises and vehicles, each element typed by its own response class. It extends
 * GenericResponse, and SafetyProfileObjectResponse wraps it under "safetyProfileResponse". The
 * getters return the stored lists themselves, so changes made through a returned list change this
 * object too.
 */
public class SafetyProfileResponse extends GenericResponse {

    @Expose
    @SerializedName("accountImageUrl")
    private String mAccountImageUrl;
    @Expose
    @SerializedName("accountUserName")
    private String mAccountUserName;
    /**
     * Each list stays null, not empty, when its key is missing from the JSON, so callers should
     * check before iterating or reading its size.
     */
    @Expose
    @SerializedName("contacts")
    private ArrayList<ContactResponse> mContacts;
    @Expose
    @SerializedName("persons")
    private ArrayList<PersonResponse> mPersons;
    @Expose
    @SerializedName("pets")
    private ArrayList<PetResponse> mPets;
    @Expose
    @SerializedName("phones")
    private ArrayList<PhoneResponse> mPhones;
    /**
     * Bound to the JSON key preferredProviders; the field name plays no part in parsing, so
     * renaming it leaves the wire format unchanged as long as the SerializedName stays.
     */
    @Expose
    @SerializedName("preferredProviders")
    private ArrayList<ProviderResponse> mPrefferedProviders;
    @Expose
    @SerializedName("premises")
    private ArrayList<PremiseResponse> mPremises;
    /**
     * Held as a String, so any numeric reading of the strength must be parsed by the caller.
     */
    @Expose
    @SerializedName("profileStrength")
    private String mProfileStrength;
    @Expose
    @SerializedName("vehicles")
    private ArrayList<VehicleResponse> mVehicles;

    public String getAccountImageUrl() {
        return mAccountImageUrl;
    }

    public String getAccountUserName() {
        return mAccountUserName;
    }

    public ArrayList<ContactResponse> getContacts() {
        return mContacts;
    }

    public ArrayList<PersonResponse> getPersons() {
        return mPersons;
    }

    public ArrayList<PetResponse> getPets() {
        return mPets;
    }

    public ArrayList<PhoneResponse> getPhones() {
        return mPhones;
    }

    public ArrayList<ProviderResponse> getPrefferedProviders() {
        return mPrefferedProviders;
    }

    public ArrayList<PremiseResponse> getPremises() {
        return mPremises;
    }

    public String getProfileStrength() {
        return mProfileStrength;
    }

    public ArrayList<VehicleResponse> getVehicles() {
        return mVehicles;
    }

    public void setAccountImageUrl(String accountImageUrl) {
        mAccountImageUrl = accountImageUrl;
    }

    public void setAccountUserName(String accountUserName) {
        mAccountUserName = accountUserName;
    }

    public void setContacts(ArrayList<ContactResponse> contacts) {
        mContacts = contacts;
    }

    public void setPersons(ArrayList<PersonResponse> persons) {
        mPersons = persons;
    }

    public void setPets(ArrayList<PetResponse> pets) {
        mPets = pets;
    }

    public void setPhones(ArrayList<PhoneResponse> phones) {
        mPhones = phones;
    }

    public void setPrefferedProviders(ArrayList<ProviderResponse> prefferedProviders) {
        mPrefferedProviders = prefferedProviders;
    }

    public void setPremises(ArrayList<PremiseResponse> premises) {
        mPremises = premises;
    }

    public void setProfileStrength(String profileStrength) {
        mProfileStrength = profileStrength;
    }

    public void setVehicles(ArrayList<VehicleResponse> vehicles) {
        mVehicles = vehicles;
    }

}
