// Stand-in school server: The kzkt home: banners, live courses, a live class, comments, family courses.
package schoolserver;

class CourseRoutes {
    static void register(SchoolServer s) {
    }
}
