package com.ralbevio.usemoji.callendservice.model;

/**
 * The phone-book entry of a caller, as the after-call screen shows it: display name, photo URIs
 * (either may be null) and the contact's id.
 */
public final class ContactCDO {
    /** The contact's display name. */
    public String nameSuffix;
    public String contactPhotoThumbUri;
    public String contactPhotoUri;
    public long contactId;
}
