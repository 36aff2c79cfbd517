/*
 * Base for packets that carry a raw byte payload, a type byte and a flags byte; subclasses define
 * execute.
 */
package unnamed;

public abstract class Packet {
    public byte[] data;
    public byte type;
    public byte flags;

    abstract public void execute() throws Exception;
}
