package com.cyvezo.SyveLor;

/**
 * Holder for an inbox message, kept in Global_Notification.inbox_mess. No screen reads any
 * member of it yet; the inbox itself works from DatabaseSetInbox rows.
 */
public class InboxMesses {
}
