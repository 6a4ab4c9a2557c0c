package util;

/**
 * The user's age as the app's age gate hands it in; unknown (-1) until then.
 */
public class AgeRestrictionState {
    private static int age = -1;

    public static void setAge(int userAge) {
        age = userAge;
    }

    public static boolean canReturnAge() {
        return age >= 0;
    }

    /** A child, under 13. */
    public static boolean isAgeRestrictedUser() {
        return canReturnAge() && age < 13;
    }
}
