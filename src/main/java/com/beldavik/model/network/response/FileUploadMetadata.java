package com.beldavik.model.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Fields for a direct upload of a file to storage: the url to post to and the form values that go
 * with the file, each under the name it is posted with.
 */
public class FileUploadMetadata {

    @SerializedName("url")
    private String url;

    @SerializedName("policy")
    private String policy;

    /**
     * May hold "${filename}", which the storage replaces with the name of the posted file.
     */
    @SerializedName("key")
    private String key;

    @SerializedName("X-Amz-Algorithm")
    private String xAmzAlgorithm;

    @SerializedName("X-Amz-Credential")
    private String xAmzCredential;

    @SerializedName("X-Amz-Date")
    private String xAmzDate;

    @SerializedName("X-Amz-Signature")
    private String xAmzSignature;

    @SerializedName("acl")
    private String acl;

    @SerializedName("Content-Type")
    private String contentType;

    @SerializedName("success_action_status")
    private String successActionStatus;

    public String getUrl() {
        return url;
    }

    public String getPolicy() {
        return policy;
    }

    public String getKey() {
        return key;
    }

    public String getxAmzAlgorithm() {
        return xAmzAlgorithm;
    }

    public String getxAmzCredential() {
        return xAmzCredential;
    }

    public String getxAmzDate() {
        return xAmzDate;
    }

    public String getxAmzSignature() {
        return xAmzSignature;
    }

    public String getAcl() {
        return acl;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSuccessActionStatus() {
        return successActionStatus;
    }
}
