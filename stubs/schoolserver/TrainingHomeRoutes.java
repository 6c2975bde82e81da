// Stand-in school server: The training home page: slider, categories, notices on it, counters, web details.
package schoolserver;

class TrainingHomeRoutes {
    static void register(SchoolServer s) {
    }
}
