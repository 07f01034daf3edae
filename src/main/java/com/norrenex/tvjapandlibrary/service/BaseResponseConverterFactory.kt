/*
 * Unwraps response bodies. Each requested payload type T is looked up as BaseResponse<T>, decoded
 * by the next converter factory on the Retrofit instance, and reduced to its data field.
 */
package com.norrenex.tvjapandlibrary.service

import com.google.gson.reflect.TypeToken
import com.norrenex.tvjapandlibrary.model.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class BaseResponseConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Responses are wrapped in BaseResponse; unwrap to the payload
        val newType = TypeToken.getParameterized(BaseResponse::class.java, type).type
        val delegate = retrofit.nextResponseBodyConverter<BaseResponse<Any>>(this, newType, annotations)
        // If the delegate decodes to null, the result is null rather than an exception.
        return Converter<ResponseBody, Any> { value -> delegate.convert(value)?.data }
    }
}
