package es.dao;

import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.ParteSistemaModel;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.sgpm.model.PessoaJuridicaModel;
import es.model.sgpm.model.PessoaModel;
import es.model.stm.model.StmAutonomoModel;
import es.model.stm.model.StmCertidaoModel;
import es.model.stm.model.StmEmpresaForaModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmFinalidadeCertidaoModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmVistoriaModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Properties;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.query.Query;

/**
 * Substituto da biblioteca da empresa: uma sessão do Hibernate, aberta de uma única SessionFactory montada com as
 * configurações de portal.properties (cada chave pode ser trocada com -Dchave=valor).
 */
public class Conexao implements AutoCloseable {

	private static final Properties CONFIGURACOES = new Properties();

	private static final Class<?>[] ENTIDADES = {PessoaModel.class, PessoaFisicaModel.class,
			PessoaJuridicaModel.class, OperadorModel.class, ParteSistemaModel.class, StmCertidaoModel.class,
			StmFinalidadeCertidaoModel.class, StmEmpresaModel.class, StmEmpresaForaModel.class, StmAutonomoModel.class,
			StmImovelUrbanoModel.class, StmImovelRuralModel.class, StmVistoriaModel.class};

	private static SessionFactory fabricaDeSessoes;

	static {
		try (InputStream entrada = Conexao.class.getResourceAsStream("/portal.properties")) {
			CONFIGURACOES.load(entrada);
		} catch (IOException excecao) {
			throw new UncheckedIOException(excecao);
		}
		for (String chave : CONFIGURACOES.stringPropertyNames()) {
			CONFIGURACOES.setProperty(chave, System.getProperty(chave, CONFIGURACOES.getProperty(chave)));
		}
	}

	private final Session sessao = obterFabricaDeSessoes().openSession();

	public static String buscarConfiguracao(String chave) {
		return CONFIGURACOES.getProperty(chave);
	}

	private static synchronized SessionFactory obterFabricaDeSessoes() {
		if (fabricaDeSessoes == null) {
			Configuration configuracao = new Configuration().addProperties(CONFIGURACOES);
			for (Class<?> entidade : ENTIDADES) {
				configuracao.addAnnotatedClass(entidade);
			}
			fabricaDeSessoes = configuracao.buildSessionFactory();
		}
		return fabricaDeSessoes;
	}

	@SuppressWarnings("unchecked")
	private <T> Query<T> criarQuery(ConsultaComParametros consulta) {
		Query<T> query = (Query<T>) sessao.createQuery(consulta.getHql(), consulta.getClasse());
		consulta.getParametros().forEach(query::setParameter);
		return query;
	}

	public <T> List<T> buscar(ConsultaComParametros consulta) {
		return this.<T>criarQuery(consulta).list();
	}

	public <T> T buscar(Class<T> classe, Serializable id) {
		return sessao.get(classe, id);
	}

	/** O primeiro resultado da consulta, ou null. */
	public <T> T buscarPrimeiroResultado(ConsultaComParametros consulta) {
		return this.<T>criarQuery(consulta).setMaxResults(1).uniqueResult();
	}

	/** O único resultado da consulta, ou null; mais de um lança NonUniqueResultException. */
	public <T> T buscarResultadoUnico(ConsultaComParametros consulta) {
		return this.<T>criarQuery(consulta).uniqueResult();
	}

	public void salvar(Object entidade) {
		Transaction transacao = sessao.beginTransaction();
		sessao.persist(entidade);
		transacao.commit();
	}

	@Override
	public void close() {
		sessao.close();
	}
}
