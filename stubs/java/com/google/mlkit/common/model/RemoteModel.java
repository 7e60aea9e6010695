// A stand-in for ML Kit's RemoteModel (see MlKitException): a model that is fetched before use.
package com.google.mlkit.common.model;

public abstract class RemoteModel {
}
