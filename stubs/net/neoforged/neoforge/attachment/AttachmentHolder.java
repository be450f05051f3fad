// Stand-in for NeoForge's AttachmentHolder: attachments kept in a map.
package net.neoforged.neoforge.attachment;
import java.util.HashMap;
import java.util.Map;
@SuppressWarnings("unchecked")
public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    public <T> T getExistingDataOrNull(AttachmentType<T> type) { return (T) attachments.get(type); }
    public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }
    public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }
    public <T> T removeData(AttachmentType<T> type) { return (T) attachments.remove(type); }
}
