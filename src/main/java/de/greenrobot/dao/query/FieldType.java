/*
 * Enumerates five value kinds, from text and numbers to byte arrays.
 */
package de.greenrobot.dao.query;

public enum FieldType
{
    String, Long, Int, Double, ByteArray
}
