/*
 * Carries one user's profile and sign-in details as twelve final strings, set once through the
 * constructor. Only source is required to be non-null; every other field may be null, and equals,
 * hashCode and toString all handle null fields. equals and hashCode walk the fields in the
 * constructor's parameter order, so two objects with the same twelve values compare equal.
 */
package app.music.model;

import app.util.AppStrings;

import kotlin.jvm.internal.Intrinsics;

public final class UserDetail {
    public final String country;
    public final String email;
    public final String fullName;
    public final String gender;
    public final String profileImage;
    public final String source;
    public final String sourceId;
    public final String userName;
    public final String yearOfBirth;
    public final String accessToken;
    public final String zipCode;
    public final String password;

    /**
     * Parameters follow a different order than the field declarations, and callers must pass them
     * positionally in this order. Passing null for source throws, while null for any other
     * argument is stored as is.
     */
    public UserDetail(String fullName, String userName, String source, String sourceId, String email, String password, String profileImage, String gender, String yearOfBirth, String country, String accessToken, String zipCode) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.fullName = fullName;
        this.userName = userName;
        this.source = source;
        this.sourceId = sourceId;
        this.email = email;
        this.password = password;
        this.profileImage = profileImage;
        this.gender = gender;
        this.yearOfBirth = yearOfBirth;
        this.country = country;
        this.accessToken = accessToken;
        this.zipCode = zipCode;
    }

    @Override
    public boolean equals(Object obj) {
        // Each pair of fields is compared with Intrinsics.areEqual, which is null-safe, so a null
        // on both sides counts as equal and a null against a value counts as different; the first
        // mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserDetail)) {
            return false;
        }
        UserDetail userDetail = (UserDetail) obj;
        if (!Intrinsics.areEqual(this.fullName, userDetail.fullName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userName, userDetail.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.source, userDetail.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceId, userDetail.sourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, userDetail.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, userDetail.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileImage, userDetail.profileImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gender, userDetail.gender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.yearOfBirth, userDetail.yearOfBirth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, userDetail.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessToken, userDetail.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zipCode, userDetail.zipCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme over the fields in constructor order, with a null
        // field contributing 0; i is reused to hold each field's hash in turn, and source alone
        // goes through AppStrings.hashStep.
        int i;
        String fullName = this.fullName;
        int i2 = 0;
        if (fullName == null) {
            i = 0;
        } else {
            i = fullName.hashCode();
        }
        // Example: fullName "a" (hash 97) gives 97 * 31 = 3007; with userName null, (3007 + 0) *
        // 31 = 93217 is the value hashStep receives along with source.
        int i3 = i * 31;
        String userName = this.userName;
        if (userName == null) {
            i = 0;
        } else {
            i = userName.hashCode();
        }
        int x = AppStrings.hashStep(this.source, (i3 + i) * 31, 31);
        String sourceId = this.sourceId;
        if (sourceId == null) {
            i = 0;
        } else {
            i = sourceId.hashCode();
        }
        int x2 = (x + i) * 31;
        String email = this.email;
        if (email == null) {
            i = 0;
        } else {
            i = email.hashCode();
        }
        int x3 = (x2 + i) * 31;
        String password = this.password;
        if (password == null) {
            i = 0;
        } else {
            i = password.hashCode();
        }
        int x4 = (x3 + i) * 31;
        String profileImage = this.profileImage;
        if (profileImage == null) {
            i = 0;
        } else {
            i = profileImage.hashCode();
        }
        int x5 = (x4 + i) * 31;
        String gender = this.gender;
        if (gender == null) {
            i = 0;
        } else {
            i = gender.hashCode();
        }
        int x6 = (x5 + i) * 31;
        String yearOfBirth = this.yearOfBirth;
        if (yearOfBirth == null) {
            i = 0;
        } else {
            i = yearOfBirth.hashCode();
        }
        int x7 = (x6 + i) * 31;
        String country = this.country;
        if (country == null) {
            i = 0;
        } else {
            i = country.hashCode();
        }
        int x8 = (x7 + i) * 31;
        String accessToken = this.accessToken;
        if (accessToken == null) {
            i = 0;
        } else {
            i = accessToken.hashCode();
        }
        int x9 = (x8 + i) * 31;
        String zipCode = this.zipCode;
        // zipCode comes last, so its hash is added without a further multiply; i2 starts at 0, so
        // a null zipCode adds nothing.
        if (zipCode != null) {
            i2 = zipCode.hashCode();
        }
        return x9 + i2;
    }

    @Override
    public String toString() {
        // Lists all twelve fields in constructor order; null fields appear as the text null.
        StringBuilder builder = AppStrings.newBuilder("UserDetail(fullName=");
        builder.append(this.fullName);
        builder.append(", userName=");
        builder.append(this.userName);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(", sourceId=");
        builder.append(this.sourceId);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", password=");
        builder.append(this.password);
        builder.append(", profileImage=");
        builder.append(this.profileImage);
        builder.append(", gender=");
        builder.append(this.gender);
        builder.append(", yearOfBirth=");
        builder.append(this.yearOfBirth);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", accessToken=");
        builder.append(this.accessToken);
        builder.append(", zipCode=");
        builder.append(this.zipCode);
        builder.append(')');
        return builder.toString();
    }
}
