/*
 * Turns a byte string into readable text with C-style escapes, one byte at a time: quote,
 * apostrophe and backslash get a leading backslash, the control bytes 7 to 13 get their letter
 * escapes, other printable ASCII is copied as is, and every remaining byte becomes a three-digit
 * octal escape. The class also holds two shared constants and declares the UTF-8 encoding and
 * partial-validation operations that subclasses must supply.
 */
package com.google.protobuf;

public abstract class ByteOutput {
    public static final SmallSortedMap$EmptySet$1 ITERATOR = new SmallSortedMap$EmptySet$1();
    public static final SmallSortedMap$EmptySet$2 ITERABLE = new SmallSortedMap$EmptySet$2();

    public static String escapeBytes(ByteString$LiteralByteString byteString) {
        // Sized for the case with no escapes; each escaped byte makes the builder grow past this.
        StringBuilder stringBuilder = new StringBuilder(byteString.size());

        for (int i = 0; i < byteString.size(); i++) {
            byte byteAt = byteString.byteAt(i);
            if (byteAt == 34) {
                stringBuilder.append("\\\"");
            } else if (byteAt != 39) {
                if (byteAt != 92) {
                    switch (byteAt) {
                        case 7:
                            stringBuilder.append("\\a");
                            break;
                        case 8:
                            stringBuilder.append("\\b");
                            break;
                        case 9:
                            stringBuilder.append("\\t");
                            break;
                        case 10:
                            stringBuilder.append("\\n");
                            break;
                        case 11:
                            stringBuilder.append("\\v");
                            break;
                        case 12:
                            stringBuilder.append("\\f");
                            break;
                        case 13:
                            stringBuilder.append("\\r");
                            break;
                        default:
                            // Java bytes are signed, so bytes 128 to 255 arrive as negatives and
                            // fail the first test, while the second test matches only 127.
                            if (byteAt < 32 || byteAt > 126) {
                                // Octal escape for non-printable bytes
                                stringBuilder.append('\\');
                                // Each digit is three bits plus 48, the character '0'; byte 0xFF
                                // is -1 here, giving 3, 7, 7 and so "\377", and byte 0 gives
                                // "\000".
                                stringBuilder.append((char) (((byteAt >>> 6) & 3) + 48));
                                stringBuilder.append((char) (((byteAt >>> 3) & 7) + 48));
                                stringBuilder.append((char) ((byteAt & 7) + 48));
                                break;
                            } else {
                                stringBuilder.append((char) byteAt);
                                break;
                            }
                    }
                } else {
                    stringBuilder.append("\\\\");
                }
            } else {
                stringBuilder.append("\\'");
            }
        }

        return stringBuilder.toString();
    }


    public abstract int encodeUtf8(String input, byte[] output, int offset, int length);

    public abstract int partialIsValidUtf8(int state, byte[] bytes, int index);

}
