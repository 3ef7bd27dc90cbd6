package rose.base;

/**
 * Stand-in for the heartbeat library's marker of a host's heartbeat data, handed to each command.
 */
public interface InterfaceHbtData {
}
