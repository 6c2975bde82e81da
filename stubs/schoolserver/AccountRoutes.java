// Stand-in school server: Password reset, feedback and the app update download (the account jobs).
package schoolserver;

class AccountRoutes {
    static void register(SchoolServer s) {
    }
}
