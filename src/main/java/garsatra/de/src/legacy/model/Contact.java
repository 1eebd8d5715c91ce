/*
 * Holds one address-book entry. Its identity for equals and hashCode is only the trimmed display
 * name, so two entries with the same name but different emails or numbers count as one contact,
 * for example in a set.
 */
package garsatra.de.src.legacy.model;

import java.util.ArrayList;

/**
 * A contact from the phone's contacts, holding its display name, emails and phone numbers.
 */
public class Contact {

  private String myDisplayName;
  private ArrayList<String> myEmails = new ArrayList<>();
  private ArrayList<String> myContactNumbers = new ArrayList<>();

  public String getDisplayName() {
    return myDisplayName; }

  public void setDisplayName(String displayName) {
    this.myDisplayName = displayName;
  }

  public void addEmail(String email) {
    myEmails.add(email);
  }

  public void addContactNumber(String contactNumber) {
    myContactNumbers.add(contactNumber);
  }

  /**
   * Returns the live list, so changes a caller makes show up in this contact.
   */
  public ArrayList<String> getContactNumbers() {
    return myContactNumbers;
  }

  public ArrayList<String> getEmails() {
    return myEmails;
  }

  @Override public boolean equals(Object o) {
    // If the object is compared with itself then return true
    if (o == this) {
      return true;
    }

    if (!(o instanceof Contact)) {
      return false;
    }

    Contact c = (Contact) o;

    // A null name on either side makes two contacts unequal unless they are the same object.
    // Surrounding spaces are ignored, so "Ann " equals " Ann".
    return myDisplayName != null && c.getDisplayName() != null
        && myDisplayName.trim().equals(c.getDisplayName().trim());
  }

  @Override public int hashCode() {
    int result = 17;
    // Trims the name just as equals does, so equal contacts hash alike. A null name gives 31 * 17
    // = 527.
    result = 31 * result + ( (myDisplayName == null) ? 0 : myDisplayName.trim().hashCode());
    return result;
  }

  @Override public Object clone() throws CloneNotSupportedException {
    Contact c = new Contact();
    c.myDisplayName = this.myDisplayName;
    // The lists are copied, so the clone can gain entries without changing the original, but the
    // strings inside them are shared.
    c.myEmails = (ArrayList<String>) this.myEmails.clone();
    c.myContactNumbers = (ArrayList<String>) this.myContactNumbers.clone();
    return c;
  }

  @Override public String toString() {
    return "\nContact: " + myDisplayName + "\n emails: " + myEmails + "\n phone numbers: "
        + myContactNumbers;
  }
}
