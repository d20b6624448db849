// Stand-in for Firebase Storage's UploadTask (also i0 and b0).
package com.google.firebase.storage;

public class UploadTask extends i0 {
}
