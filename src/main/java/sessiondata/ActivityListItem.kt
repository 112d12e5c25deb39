package sessiondata

/** One item of a room's activity configs (global room config lists: gift banners, top family, World Cup support). */
interface ActivityListItem
