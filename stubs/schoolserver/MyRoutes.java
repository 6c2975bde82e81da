// Stand-in school server: The 我 tab: contact and about pages, password change, subject choice.
package schoolserver;

class MyRoutes {
    static void register(SchoolServer s) {
    }
}
