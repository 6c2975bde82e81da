// Stand-in school server: Notices: lists, detail, my messages, new notices.
package schoolserver;

class NoticeRoutes {
    static void register(SchoolServer s) {
    }
}
