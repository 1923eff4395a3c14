/*
 * Abstract AppCompatActivity subclass with no members of its own.
 */
package com.ixvirio.mysmart911.activities;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivityn extends AppCompatActivity {
}
