package event;

/**
 * Posted when lunar info of new days has been cached.
 */
public class LunarDataUpdateEvent {
}
