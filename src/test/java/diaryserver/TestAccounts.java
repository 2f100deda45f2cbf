// Test code only: marks an account of the back-end stand-in a member, as a confirmed payment
// would. The stand-in itself answers every payment unpaid and makes no member.
package diaryserver;

public final class TestAccounts {
    private TestAccounts() {}

    /** Marks the account of this phone number or e-mail a member. */
    public static void setMember(DiaryServer server, String phoneOrEmail) {
        synchronized (server.backend) { server.backend.byLogin(phoneOrEmail).member = true; }
    }
}
