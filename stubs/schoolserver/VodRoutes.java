// Stand-in school server: Recorded and micro courses, subjects, categories and search.
package schoolserver;

class VodRoutes {
    static void register(SchoolServer s) {
    }
}
