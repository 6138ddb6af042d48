// Part of the stand-ins for the Firebase Realtime Database and Cloud Firestore clients (no class of
// that name in Firebase): turns objects into plain data (maps, lists, strings, numbers, booleans,
// Timestamps) and back, naming properties as the Firebase clients do: public getters and setters,
// "is" for booleans, and the rest of the name with its leading upper-case run lower-cased
// (getFcm_id -> fcm_id, isHas_upi -> has_upi, getBankIFSC -> bankIFSC). Jackson databind does the
// mapping; Timestamps pass through it unchanged.
package com.google.firebase;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

public final class BeanMapper {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .setVisibility(PropertyAccessor.ALL, Visibility.NONE)
            .setVisibility(PropertyAccessor.GETTER, Visibility.PUBLIC_ONLY)
            .setVisibility(PropertyAccessor.IS_GETTER, Visibility.PUBLIC_ONLY)
            .setVisibility(PropertyAccessor.SETTER, Visibility.PUBLIC_ONLY)
            .registerModule(new SimpleModule()
                    // A Timestamp travels through the conversion as an embedded object, untouched.
                    .addSerializer(Timestamp.class, new JsonSerializer<Timestamp>() {
                        @Override
                        public void serialize(Timestamp value, JsonGenerator gen, SerializerProvider provider) throws IOException {
                            gen.writeEmbeddedObject(value);
                        }
                    })
                    .addDeserializer(Timestamp.class, new JsonDeserializer<Timestamp>() {
                        @Override
                        public Timestamp deserialize(JsonParser p, DeserializationContext context) throws IOException {
                            return (Timestamp) p.getEmbeddedObject();
                        }
                    }));

    private BeanMapper() {
    }

    /** The value as plain data; maps and lists come back as fresh copies. */
    public static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Timestamp)
            return value;
        return MAPPER.convertValue(value, Object.class);
    }

    /** Rebuilds an object of the given type from plain data; null stays null. */
    public static <T> T toBean(Object plain, Class<T> type) {
        return plain == null ? null : MAPPER.convertValue(plain, type);
    }
}
