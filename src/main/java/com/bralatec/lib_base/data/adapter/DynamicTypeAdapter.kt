package com.bralatec.lib_base.data.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.bralatec.lib_base.data.pojo.DynamicType

class DynamicTypeAdapter : TypeAdapter<DynamicType>() {

    override fun write(out: JsonWriter?, value: DynamicType?) {
        // Writes {"type": name}; a null value still writes the object, with "type" set to null.
        out?.beginObject()

        if(value == null){
            out?.name("type")?.nullValue()
        }else{
            out?.name("type")?.value(value.name)
        }

        out?.endObject()
    }

    override fun read(reader: JsonReader?): DynamicType {
        // Reads one bare string token, not the object that write produces.
        val string = reader?.nextString()
        if(string == DynamicType.MOMENT_TEXT.name){
            return DynamicType.MOMENT_TEXT
        }else if(string == DynamicType.MOMENT_IMAGE.name){
            return DynamicType.MOMENT_IMAGE
        }else if(string == DynamicType.MOMENT_VIDEO.name){
            return DynamicType.MOMENT_VIDEO
        }

        // Unknown names, or a null reader, map to MOMENT_TEXT instead of throwing.
        return DynamicType.MOMENT_TEXT
    }
}
