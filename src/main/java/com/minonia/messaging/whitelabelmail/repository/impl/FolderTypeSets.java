/*
 * Holds two fixed arrays of folder types, both set once in the static initializer: six types in
 * all, and a primary set of three.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.minonia.messaging.whitelabelmail.entity.Folder;

public final class FolderTypeSets {
   public static final Folder.Type[] getAllFolderTypes() {
      return ALL_FOLDER_TYPES;
   }
   public static final Folder.Type[] getPrimaryFolderTypes() {
      return PRIMARY_FOLDER_TYPES;
   }
   private static final Folder.Type[] ALL_FOLDER_TYPES;
   private static final Folder.Type[] PRIMARY_FOLDER_TYPES;

   static {
      ALL_FOLDER_TYPES = new Folder.Type[]{Folder.Type.LOCAL_OUTBOX, Folder.Type.DRAFT, Folder.Type.INBOX, Folder.Type.SENT, Folder.Type.JUNK, Folder.Type.TRASH};
      // Local outbox, draft and inbox, in the same order as the first three entries of the full
      // array.
      PRIMARY_FOLDER_TYPES = new Folder.Type[]{Folder.Type.LOCAL_OUTBOX, Folder.Type.DRAFT, Folder.Type.INBOX};
   }
}
