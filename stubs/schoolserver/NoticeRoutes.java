// Stand-in school server: Notices: lists, detail, my messages, new notices; and the open platform's gateway.
package schoolserver;

class NoticeRoutes {
    static void register(SchoolServer s) {
    }
}
