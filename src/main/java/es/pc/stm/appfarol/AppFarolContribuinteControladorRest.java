package es.pc.stm.appfarol;

import es.brucutu.utils.TreatString;
import es.dao.Conexao;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.stm.types.TpCadastroStmType;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class AppFarolContribuinteControladorRest {

	static final String MENSAGEM_CPF_INVALIDO = "Informe os cinco últimos números do CPF.";
	static final String MENSAGEM_NOME_INVALIDO = "Informe o primeiro nome.";
	static final String MENSAGEM_MAIS_DE_UM = "Não foi possível autenticar seus dados. Por favor, entre em "
			+ "contato com a Prefeitura.";
	static final String MENSAGEM_NENHUM = "Não encontramos um cadastro com esses dados.";

	public FormularioAppFarolAutenticarRest autenticar(FormularioAppFarolAutenticarRest formulario) {
		//Cada autenticação abre uma conexão própria e a fecha ao localizar as pessoas com o mesmo final de CPF.
		return autenticar(formulario, cincoDigitos -> {
			try (Conexao conexao = new Conexao()) {
				return new AppFarolConsultaCadastros(conexao).pessoasPorFinalDoCpf(cincoDigitos);
			}
		});
	}

	//Valida o formulário e, com o primeiro nome informado, confere cada pessoa retornada para o CPF finalizado. Recebe
	//a consulta como função por parâmetro.
	FormularioAppFarolAutenticarRest autenticar(FormularioAppFarolAutenticarRest formulario,
			Function<String, List<PessoaFisicaModel>> buscarPorFinalDoCpf) {

		String cincoDigitos = TreatString.removeMascaraDocumento(formulario.getUltimosCincoNumerosCpf());
		if(!cincoDigitos.matches("\\d{5}")) {// exatamente cinco dígitos.
			formulario.getEsMensagens().adicionarNovoErro(MENSAGEM_CPF_INVALIDO);
		}
		if(AppFarolNome.primeiroNomeNormalizado(formulario.getPrimeiroNome()).isEmpty()) {// null, vazio ou espacos.
			formulario.getEsMensagens().adicionarNovoErro(MENSAGEM_NOME_INVALIDO);
		}
		if(formulario.getEsMensagens().contemErro()) {
			return formulario;
		}

		List<PessoaFisicaModel> pessoas = buscarPorFinalDoCpf.apply(cincoDigitos).stream()
				.filter(pessoa -> AppFarolNome.primeiroNomeConfere(pessoa.getNome(), formulario.getPrimeiroNome()))
				.collect(Collectors.toList());

		if(pessoas.isEmpty()){
			formulario.getEsMensagens().adicionarNovoErro(MENSAGEM_NENHUM);
		}else if(pessoas.size() > 1) {
			formulario.getEsMensagens().adicionarNovoErro(MENSAGEM_MAIS_DE_UM);
		}else {
			PessoaFisicaModel pessoa = pessoas.get(0);
			formulario.setTpCadastro(TpCadastroStmType.PESSOA_FISICA.name());
			formulario.setCodPessoa(pessoa.getCodPessoa());
			formulario.setCpf(pessoa.getCpf());
			formulario.setNome(pessoa.getNome());
		}
		return formulario;
	}
}
