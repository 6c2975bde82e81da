// Stand-in school server: Trainings: schedule, booking, resources, favourites, sign-in, attendance and statistics.
package schoolserver;

class TrainingRoutes {
    static void register(SchoolServer s) {
    }
}
