/*
 * Registers four coroutine-dispatcher components, one for each executor qualifier (app, lite,
 * background, UI). Each component's key pairs the qualifier with CoroutineDispatcher and declares
 * a required dependency on the Executor bound under the same qualifier. When the container builds
 * a component, the matching factory object fetches that executor and wraps it as a dispatcher. A
 * coroutine run on, say, the UI-qualified dispatcher therefore runs on whatever Executor is
 * registered as the UI executor.
 */
package com.google.firebase.ktx

import androidx.annotation.Keep
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.AppExecutor
import qualifiers.BackgroundExecutor
import qualifiers.LiteExecutor
import qualifiers.UiExecutor

/**
 * Provides a dispatcher component for each qualified executor.
 */
@Keep
class FirebaseCommonKtxRegistrar : ComponentRegistrar {
  /**
   * Each entry's dependency key must be exactly the key its factory later reads from the
   * container, so the two stay in step.
   */
  override fun getComponents(): List<Component<*>> {
    return listOf(
      Component.builder(Qualified(AppExecutor::class.java, CoroutineDispatcher::class.java))
        .add(Dependency.required(Qualified(AppExecutor::class.java, Executor::class.java)))
        .factory(AppExecutorComponentFactory)
        .build(),
      Component.builder(Qualified(LiteExecutor::class.java, CoroutineDispatcher::class.java))
        .add(Dependency.required(Qualified(LiteExecutor::class.java, Executor::class.java)))
        .factory(LiteExecutorComponentFactory)
        .build(),
      Component.builder(Qualified(BackgroundExecutor::class.java, CoroutineDispatcher::class.java))
        .add(Dependency.required(Qualified(BackgroundExecutor::class.java, Executor::class.java)))
        .factory(BackgroundExecutorComponentFactory)
        .build(),
      Component.builder(Qualified(UiExecutor::class.java, CoroutineDispatcher::class.java))
        .add(Dependency.required(Qualified(UiExecutor::class.java, Executor::class.java)))
        .factory(UiExecutorComponentFactory)
        .build(),
    )
  }

  /**
   * Stateless singleton, so one instance is shared across all container builds.
   */
  object AppExecutorComponentFactory : ComponentFactory<CoroutineDispatcher> {
    override fun create(container: ComponentContainer): CoroutineDispatcher {
      // asCoroutineDispatcher adapts the executor, so each dispatched block is submitted to it
      // rather than to a new thread pool.
      return container.get(Qualified(AppExecutor::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
  }

  /**
   * Same pattern as the app factory, keyed by the lite qualifier.
   */
  object LiteExecutorComponentFactory : ComponentFactory<CoroutineDispatcher> {
    override fun create(container: ComponentContainer): CoroutineDispatcher {
      return container.get(Qualified(LiteExecutor::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
  }

  /**
   * Same pattern, keyed by the background qualifier.
   */
  object BackgroundExecutorComponentFactory : ComponentFactory<CoroutineDispatcher> {
    override fun create(container: ComponentContainer): CoroutineDispatcher {
      return container.get(Qualified(BackgroundExecutor::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
  }

  /**
   * Same pattern, keyed by the UI qualifier, so its coroutines run wherever that executor posts
   * work.
   */
  object UiExecutorComponentFactory : ComponentFactory<CoroutineDispatcher> {
    override fun create(container: ComponentContainer): CoroutineDispatcher {
      return container.get(Qualified(UiExecutor::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
  }
}
