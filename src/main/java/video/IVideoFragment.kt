package video

/**
 * The video player page of a video room (YoutubeFragment); the room's seat template shows it
 * in its video frame.
 */
interface IVideoFragment
