package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	// Higher runs first
	int priority() default 0;

	// When the task acts, no lower task runs that tick
	boolean blocking() default false;

	// The task gets the EventBus's events
	boolean register() default false;
}
