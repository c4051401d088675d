/*
 * Wraps each message attachment in a view object that records whether it has a file name and a
 * preview, and picks a display type with a localized title and an icon from the file name's
 * extension. Instances are built only through fromList, which maps a list of attachments one to
 * one. The file type is resolved once in the constructor, so the application context must be
 * available when the layers are built.
 */
package com.beldavik.model.data.layer;

import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.model.Attachment;

import java.util.ArrayList;

public class AttachmentLayer {
    /**
     * Pairs a localized type title with a drawable resource id. It is a non-static inner class, so
     * each instance keeps a reference to its enclosing AttachmentLayer.
     */
    public class FileType {
        final String title;
        final int iconResource;

        public FileType(String title, int iconResource) {
            this.title = title;
            this.iconResource = iconResource;
        }

        public String getTitle() {
            return title;
        }

        public int getIcon() {
            return iconResource;
        }
    }

    private boolean hasFileName;
    private String fileName;
    private final FileType fileType;
    private final String fileUrl;
    private boolean hasPreview;
    private String preview;

    /**
     * A null file name and an empty one both end in the catch block, leaving hasFileName false and
     * fileName null. The preview uses the same pattern. The file URL is read without a guard, so
     * an attachment whose file is null makes the constructor throw.
     */
    private AttachmentLayer(Attachment attachment) {
        try {
            if (attachment.getFileName().length() > 0) {
                this.hasFileName = true;
                this.fileName = attachment.getFileName();
            } else {
                throw new NullPointerException();
            }
        } catch (NullPointerException e) {
            this.hasFileName = false;
        }
        // Attachments without a file name fall back to the generic file type
        this.fileType = getFileTypeByAttachmentFileName(this.hasFileName ? this.fileName : "");
        this.fileUrl = attachment.getFile().getUrl();
        try {
            if (attachment.getPreviewFile().getUrl().length() > 0) {
                this.hasPreview = true;
                this.preview = attachment.getPreviewFile().getUrl();
            } else {
                throw new NullPointerException();
            }
        } catch (NullPointerException e) {
            this.hasPreview = false;
        }
    }

    /**
     * Returns a new list with one layer per attachment, in input order. An empty input gives an
     * empty list.
     */
    public static ArrayList<AttachmentLayer> fromList(ArrayList<Attachment> attachments) {
        ArrayList<AttachmentLayer> attachmentLayers = new ArrayList<>();

        for (Attachment attachment : attachments) {
            attachmentLayers.add(new AttachmentLayer(attachment));
        }

        return attachmentLayers;
    }

    public boolean hasFileName() {
        return this.hasFileName;
    }

    /**
     * Null when hasFileName is false.
     */
    public String getFileName() {
        return this.fileName;
    }

    public FileType getFileType() {
        return this.fileType;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public boolean hasPreview() {
        return this.hasPreview;
    }

    /**
     * Null when hasPreview is false.
     */
    public String getPreview() {
        return this.preview;
    }

    /**
     * Matching on the suffix is case sensitive, so report.pdf is a PDF but report.PDF falls
     * through to the other type.
     */
    private FileType getFileTypeByAttachmentFileName(final String attachmentFileName) {
        FileType fileType;

        if (attachmentFileName.endsWith(".pdf")) {
            fileType = new FileType(
                    Timp.getContext().getString(R.string.inbox_message_attachment_file_type_pdf),
                    R.drawable.ic_attachment_pdf
            );
        } else if (attachmentFileName.endsWith(".doc") || attachmentFileName.endsWith(".docx")) {
            fileType = new FileType(
                    Timp.getContext().getString(R.string.inbox_message_attachment_file_type_word),
                    R.drawable.ic_attachment_word
            );
        } else if (attachmentFileName.endsWith(".xlsx") || attachmentFileName.endsWith(".xls")) {
            fileType = new FileType(
                    Timp.getContext().getString(R.string.inbox_message_attachment_file_type_excel),
                    R.drawable.ic_attachment_excel
            );
        } else if (attachmentFileName.endsWith(".jpg") ||
                attachmentFileName.endsWith(".jpeg") ||
                attachmentFileName.endsWith(".gif") ||
                attachmentFileName.endsWith(".png")) {
            fileType = new FileType(
                    Timp.getContext().getString(R.string.inbox_message_attachment_file_type_image),
                    R.drawable.ic_attachment_image
            );
        } else {
            fileType = new FileType(
                    Timp.getContext().getString(R.string.inbox_message_attachment_file_type_other),
                    R.drawable.ic_attachment_other
            );
        }

        return fileType;
    }
}
