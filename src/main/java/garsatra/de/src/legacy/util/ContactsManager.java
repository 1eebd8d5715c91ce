/*
 * Turns contact data into Contact objects from two sources: the signed-in user held by
 * DataManager, and the device contacts provider read through the application's ContentResolver.
 * fetchContacts walks the contacts table. For each entry flagged as having a phone number, it runs
 * one phone query and one email query keyed by that entry's id. The single ContactsManager
 * instance is created lazily by getInstance.
 */
package garsatra.de.src.legacy.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.Contact;
import garsatra.de.src.legacy.model.User;

import java.util.ArrayList;
import java.util.List;

public class ContactsManager {
   private static ContactsManager theInstance;
   private Runnable myLoadContactsTask;

   private List<Contact> myContacts = new ArrayList<Contact>();

   private ContactsManager() {

   }

   /**
    * Creates the instance on the first call; later calls return that same object.
    */
   public static ContactsManager getInstance() {
      if (theInstance == null) {
         theInstance = new ContactsManager();
      }

      return theInstance;
   }

   /**
    * Returns null when DataManager has no user; otherwise the name is first and last name joined
    * by one space, e.g. "Ana" and "Lee" give "Ana Lee".
    */
   public static Contact getUserAsContact() {
      Contact userAsContact = null;
      User user = DataManager.getInstance().getUser();

      if (user != null) {
         userAsContact = new Contact();
         userAsContact.setDisplayName(user.getFirstName() + " " + user.getLastName());

         // A user without a phone number still yields a contact, just with no numbers.
         if (user.getPhoneNumber() != null) {
            userAsContact.addContactNumber(user.getPhoneNumber());
         }
      }

      return userAsContact;
   }

   public List<Contact> getContacts() {
      return new ArrayList<>();
   }

   private List<Contact> fetchContacts() {
      List<Contact> contacts = new ArrayList<>();
      Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
      Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
      Uri emailUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;

      Context context = App.getInstance().getApplicationContext();
      ContentResolver cr = context.getContentResolver();

      Cursor cur = cr.query(contactsUri, null, null, null, null);
      // The ternary turns a null cursor into a count of zero, so neither a null nor an empty
      // result enters the loop.
      if ((cur != null ? cur.getCount() : 0) > 0) {
         while (cur.moveToNext()) {
            String contactId = cur.getString(
               cur.getColumnIndex(ContactsContract.Contacts._ID));
            String displayName = cur.getString(
               cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            int hasPhone = Integer.parseInt(
               cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));

            // Entries with no phone number are skipped entirely, so their email addresses are
            // never read.
            if (hasPhone > 0) {
               Contact contact = new Contact();
               contact.setDisplayName(displayName);

               // The id is bound through the ? placeholder rather than joined into the selection
               // text.
               String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
               String[] selectionArgs = new String[] { contactId };

               Cursor pCur = cr.query(phoneUri, null, selection, selectionArgs, null);
               if (pCur != null) {
                  while (pCur.moveToNext()) {
                     String phoneNo = pCur.getString(pCur.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                     contact.addContactNumber(phoneNo);
                  }
                  pCur.close();
               }

               // selectionArgs is reused because the email query filters on the same contact id.
               selection = ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?";
               Cursor emailCur = cr.query(emailUri, null, selection, selectionArgs, null);
               if (emailCur != null) {
                  while (emailCur.moveToNext()) {
                     String email = emailCur.getString(
                        emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                     );
                     contact.addEmail(email);
                  }
                  emailCur.close();
               }

               // The contact is added even if both sub-queries returned no rows.
               contacts.add(contact);
            }
         }
      }

      if (cur != null) {
         cur.close();
      }

      return contacts;
   }
}
