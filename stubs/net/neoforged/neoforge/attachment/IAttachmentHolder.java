// Stand-in for NeoForge's IAttachmentHolder: typed data attached to an object.
package net.neoforged.neoforge.attachment;
public interface IAttachmentHolder {
    <T> T getExistingDataOrNull(AttachmentType<T> type);
    boolean hasData(AttachmentType<?> type);
    <T> T setData(AttachmentType<T> type, T value);
    <T> T removeData(AttachmentType<T> type);
}
