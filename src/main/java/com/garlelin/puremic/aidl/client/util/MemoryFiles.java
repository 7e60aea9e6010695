/*
 * Wraps a shared-memory descriptor from the audio service in a MemoryFile so callers can use
 * MemoryFile's API on that region. open turns the descriptor into a SharedMemory and creates and
 * closes a throwaway MemoryFile. It then swaps that file's private mSharedMemory and mMapping
 * fields for the new region through setField. Any failure on the way is logged and rethrown as
 * IllegalStateException.
 */
package com.garlelin.puremic.aidl.client.util;

import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.SharedMemory;

import java.lang.reflect.Field;

/**
 * Opens the shared memory the audio service hands over as a descriptor as a MemoryFile. MemoryFile
 * has no public way to wrap an existing region, so the factory builds one and points its private
 * region and mapping at the given descriptor (MemoryFile is backed by SharedMemory from API 27).
 */
public class MemoryFiles {

    public static class MemoryFileFactory {

        /**
         * @param fd     descriptor of the service's shared memory
         * @param length bytes to map from its start
         * @param prot   mapping protection, OsConstants.PROT_READ (1) and/or PROT_WRITE (2)
         * @throws IllegalStateException when the region cannot be mapped
         */
        public static MemoryFile open(ParcelFileDescriptor fd, int length, int prot) {
            try {
                SharedMemory sharedMemory = SharedMemory.fromFileDescriptor(fd);
                // a one-byte file whose own region is released before the fields are replaced
                MemoryFile memoryFile = new MemoryFile(null, 1);
                memoryFile.close();
                setField(memoryFile, "mSharedMemory", sharedMemory);
                // Maps length bytes from offset 0. If length exceeds the region, or prot is not
                // allowed on the descriptor, map throws and the catch below handles it.
                setField(memoryFile, "mMapping", sharedMemory.map(prot, 0, length));
                return memoryFile;
            } catch (Exception e) {
                PuremicLog.log("MemoryFileFactory open error: " + e.getMessage());
                throw new IllegalStateException("cannot map shared memory", e);
            }
        }

        private static void setField(Object target, String name, Object value) throws ReflectiveOperationException {
            // getDeclaredField searches only MemoryFile itself, so both names must match that
            // class's private fields on the running platform; otherwise the resulting
            // NoSuchFieldException reaches open's catch.
            Field field = MemoryFile.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        }
    }
}
